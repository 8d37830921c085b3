// Stand-in for the Firebase Dynamic Links KTX extension (com.google.firebase.dynamiclinks.ktx):
// Firebase.dynamicLinks gives the stand-in FirebaseDynamicLinks.
package com.google.firebase.dynamiclinks.ktx

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.ktx.Firebase

val Firebase.dynamicLinks: FirebaseDynamicLinks
    get() = FirebaseDynamicLinks.getInstance()
