package com.google.firebase.dynamiclinks

import android.net.Uri

/** Stand-in for Firebase Dynamic Links' resolved link (see FirebaseDynamicLinks). */
class PendingDynamicLinkData(val link: Uri?)
