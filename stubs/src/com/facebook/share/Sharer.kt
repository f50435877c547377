// Stand-in for the Facebook SDK's share API (com.facebook.share), which can't be had here: a plain stand-in
// that lets the app run. Only the members the app calls.
package com.facebook.share

/** What a share dialog reports on success. */
interface Sharer {
    class Result(val postId: String?)
}
