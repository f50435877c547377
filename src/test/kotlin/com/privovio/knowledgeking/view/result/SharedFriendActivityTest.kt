/*
 * Shares a finished quiz from ResultActivity through SharedFriendActivity, against the rule's
 * server with its image and remote config areas. The test stores a card image and two remote
 * config values, fetches them with Firebase Remote Config, then opens the result screen and the
 * share screen from the intent the result started. It checks that a new card was uploaded and the
 * template subtitle is shown. It also checks that each share button's intent carries the short
 * link, which Firebase Dynamic Links resolves back to the quiz. NATIVE graphics mode lets the
 * bitmaps encode and decode.
 */
package com.privovio.knowledgeking.view.result

import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.view.View
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.privovio.knowledgeking.R
import com.privovio.knowledgeking.signedInUser
import com.privovio.knowledgeking.start
import com.privovio.knowledgeking.view.app
import com.privovio.knowledgeking.view.battle.data.BattleFrom
import com.privovio.knowledgeking.view.pauseFrames
import com.privovio.knowledgeking.view.played
import com.privovio.knowledgeking.view.quizWith
import com.privovio.knowledgeking.view.runUntil
import com.privovio.knowledgeking.view.startedBy
import com.privovio.knowledgeking.view.text
import com.privovio.knowledgeking.view.view
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.StandInServerRule
import standin.server.ImageUploadRoutes
import standin.server.RemoteConfigRoutes
import java.io.ByteArrayOutputStream

/** Sharing a quiz from its result: the card uploaded, a short link, the chosen app's intent. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h2400dp")
class SharedFriendActivityTest {
    @get:Rule
    val rule = StandInServerRule()

    @Test
    fun uploadsTheCardAndSharesItsShortLink() {
        val server = rule.server
        val me = server.signedInUser("Ann").guid
        pauseFrames()
        val group = server.quizWith("Capitals", listOf("France?", "Paris", "Rome"))
        server.played(group, me, 100, "Paris")
        // the template of the quiz's type, with its card image, from the remote config the app's start fetches
        val images = server.area(ImageUploadRoutes::class.java).images
        // A solid 300 by 300 PNG is stored under card.png, so the template's image URL resolves on
        // the server.
        images["card.png"] = ByteArrayOutputStream().also {
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(30, 90, 200)) }.compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        server.area(RemoteConfigRoutes::class.java).values.apply {
            // The only template has type 0 and points its share image at the stored card; its
            // subtitle is what the share screen must show.
            put("examTemplates", """{"popUpType":0,"templates":[{"type":0,"title":"猜得到嗎?","subtitle":"首都","shareImageURLString":"${server.url}images/card.png"}]}""")
            // This domain is the one the resolved link below must start with.
            put("androidDynamicLinkDomain", """{"domain":"https://quizlink.example","isOnline":true}""")
        }
        // The values are fetched and activated before the result screen starts, so both screens
        // read them.
        val fetched = FirebaseRemoteConfig.getInstance().fetchAndActivate()
        runUntil { fetched.isComplete }

        val result = start(ResultActivity::class.java, ResultActivity.newIntent(app, null, group.questionGroupId, BattleFrom.MAIN))
        runUntil { result.view<View>(R.id.include_rank).text(R.id.textView_name) == "Ann" }
        result.view<View>(R.id.textView_shared_friend).performClick()
        val share = start(SharedFriendActivity::class.java, startedBy(result))
        val line = share.view<View>(R.id.icon_line)
        // The test takes the click listener on icon_line as the sign that the share screen is
        // ready for the checks below.
        runUntil { shadowOf(line).onClickListener != null }

        // The upload is the only image besides card.png; single throws if there is none or more
        // than one.
        val card = images.getValue(images.keys.single { it != "card.png" })
        // decodeByteArray returns null for bytes that are not an image, so this proves a real
        // bitmap was uploaded.
        assertNotNull(BitmapFactory.decodeByteArray(card, 0, card.size))
        assertEquals("首都", share.view<View>(R.id.include_share_image).text(R.id.textView_template_subtitle_photo))

        line.performClick()
        val toLine = shadowOf(share).nextStartedActivity
        assertEquals("line", toLine.data!!.scheme)
        // The line: URI's path is /text/ followed by the message, which is the template title, a
        // space, then the short link.
        val text = toLine.data!!.path!!.removePrefix("/text/")
        assertEquals("猜得到嗎?", text.substringBefore(" "))
        val shortLink = text.substringAfter(" ")
        // the short link resolves to the quiz's battle link
        val link = FirebaseDynamicLinks.getInstance().getDynamicLink(Intent(Intent.ACTION_VIEW, Uri.parse(shortLink))).result!!.link
        // The resolved link is the domain with the group id as its path, plus type and id in the
        // query.
        assertEquals("https://quizlink.example/${group.questionGroupId}?type=3&id=${group.questionGroupId}", link.toString())

        share.view<View>(R.id.icon_fb).performClick()
        val toFacebook = shadowOf(share).nextStartedActivity
        // The icon_fb intent targets the package shown and carries the same short link as
        // EXTRA_TEXT.
        assertEquals("com.facebook.katana", toFacebook.`package`)
        assertEquals(shortLink, toFacebook.getStringExtra(Intent.EXTRA_TEXT))

        // Instagram story: the story background and the card as its sticker, the link on the clipboard
        share.view<View>(R.id.icon_ig_story).performClick()
        val toStory = shadowOf(share).nextStartedActivity
        assertEquals("com.instagram.share.ADD_TO_STORY", toStory.action)
        // The story intent's data and its interactive_asset_uri extra are both content: URIs,
        // which another app reads through a content provider.
        assertEquals("content", toStory.data!!.scheme)
        assertEquals("content", toStory.getParcelableExtra<Uri>("interactive_asset_uri")!!.scheme)
        val clipboard = app.getSystemService(ClipboardManager::class.java)!!
        // The clipboard holds the same short link the other two shares used.
        assertEquals(shortLink, clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
