// Stand-in for the Firebase KTX entry object (com.google.firebase.ktx.Firebase): only the receiver
// for the dynamicLinks extension.
package com.google.firebase.ktx

object Firebase
