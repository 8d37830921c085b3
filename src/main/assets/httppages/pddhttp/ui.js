// Popups of the reference pages. The app's bridge (AndroidFunction) is told when one opens or closes,
// so Back closes an open popup first (it calls UI.closeMessages()).
var UI = {
  showMessage: function (id) {
    document.getElementById(id).style.display = "block";
    if (window.AndroidFunction) AndroidFunction.onPopupStateChanged(true);
  },
  closeMessages: function () {
    var popups = document.getElementsByClassName("popup");
    for (var i = 0; i < popups.length; i++) popups[i].style.display = "none";
    if (window.AndroidFunction) AndroidFunction.onPopupStateChanged(false);
  }
};
