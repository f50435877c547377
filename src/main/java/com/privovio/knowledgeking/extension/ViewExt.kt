/*
 * Helpers for views load an avatar with Glide, show the after-quiz dialog that reports events
 * through EventController and opens BattleActivity or ResultActivity, and copy a view's drawing
 * into a Bitmap.
 */
package com.privovio.knowledgeking.extension

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.ImageView

import androidx.appcompat.app.AlertDialog

import com.bumptech.glide.Glide
import com.privovio.knowledgeking.event.EventController
import com.privovio.knowledgeking.view.battle.BattleActivity
import com.privovio.knowledgeking.view.battle.data.BattleFrom
import com.privovio.knowledgeking.view.main.data.QuestionGroupItem
import com.privovio.knowledgeking.view.result.ResultActivity

fun ImageView.photoCircle(photo: String?) {
  // A null, blank or "00000" photo loads the fixed fallback image instead.
  if (photo.isNullOrBlank() || photo == "00000") {
    Glide.with(this.context).load("https://i.imgur.com/fKlQGBJ.png").into(this)
  } else {
    Glide.with(this.context).load(photo).into(this)
  }
}

fun Context.showAlterDialogRankOrBattle(
  questionGroup: QuestionGroupItem,
  battleFrom:BattleFrom,
){
  // The restart event is reported as soon as the dialog is shown, before any choice; each button
  // then reports its own event before starting its activity.
  EventController.instance.quizCompleteRestart(battleFrom.value)
  AlertDialog.Builder(this).setTitle("要再測驗一次嗎？")
      .setMessage("下次可以答得更好唷！")
      .setCancelable(true)
      .setPositiveButton("再測一次") { _, _ ->
        // 重新挑戰
        EventController.instance.quizCompleteRestartEntered(battleFrom.value)
        startActivity(
          BattleActivity.newIntent(
            context = this@showAlterDialogRankOrBattle,
            questionGroupId = questionGroup.questionGroupId,
            battleFrom = battleFrom
          )
        )
      }
      .setNegativeButton("看解答&排行") { _, _ ->
        // 排行畫面
        EventController.instance.quizCompleteRestartRank(battleFrom.value)
        // The result screen gets the same questionGroupId and battleFrom as the dialog, with null
        // as its second argument.
        startActivity(
          ResultActivity.newIntent(
            this@showAlterDialogRankOrBattle,
            null,
            questionGroup.questionGroupId,
            battleFrom
          )
        )
      }
      .show()

}

/**
 * Each dimension takes a positive layout-params value when there is one and otherwise falls back
 * to the current width or height, since MATCH_PARENT and WRAP_CONTENT are negative; a params width
 * of 300 gives a 300 px bitmap. The layout call reapplies the view's current bounds, and draw then
 * paints into the bitmap.
 */
fun View.loadBitmapFromView(): Bitmap {

  // Create a Bitmap sized by the view's layout params
  val bm: Bitmap = Bitmap.createBitmap(
    if (this.getLayoutParams().width > 0) this.getLayoutParams().width else width,
    if (this.getLayoutParams().height > 0) this.getLayoutParams().height else height,
    Bitmap.Config.ARGB_8888
  )

  // Define canvas relevant to that layout
  val c = Canvas(bm)

  // Lay out at the current bounds
  layout(
    left,
    top,
    right,
    bottom
  )

  // Draw data to the canvas
  draw(c)
  return bm
}
