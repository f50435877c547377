package com.privovio.knowledgeking.view.result

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.doOnNextLayout
import androidx.palette.graphics.Palette
import com.bumptech.glide.Glide
import com.privovio.knowledgeking.R
import com.privovio.knowledgeking.audio.AudioController
import com.privovio.knowledgeking.audio.MusicType
import com.privovio.knowledgeking.databinding.ActivitySharedFriendBinding
import com.privovio.knowledgeking.databinding.ItemIconBinding
import com.privovio.knowledgeking.event.EventController
import com.privovio.knowledgeking.extension.getUriFromView
import com.privovio.knowledgeking.extension.loadBitmapFromView
import com.privovio.knowledgeking.utils.setStatusBarColor
import com.privovio.knowledgeking.utils.toast
import com.privovio.knowledgeking.view.main.data.QuestionGroupItem
import com.privovio.knowledgeking.view.result.data.ShareFrom
import com.privovio.xlogin.XLoginHelper
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * 分享好友畫面
 * shareFrom 分享路徑
 */
class SharedFriendActivity : AppCompatActivity(),
    FacebookCallback<Sharer.Result> {

    private lateinit var binding: ActivitySharedFriendBinding

    private val questionGroupItem by lazy {
        intent?.getParcelableExtra<QuestionGroupItem>(QUESTION_GROUP_ITEM)
    }

    /**
     * The view model receives the parcelable item, which may be null when the extra is absent.
     */
    private val viewModel by viewModel<SharedFriendViewModel>() {
        parametersOf(questionGroupItem)
    }

    private val callbackManager: CallbackManager = CallbackManager.Factory.create()

    private val shareFrom by lazy {
        // A missing or unexpected extra defaults to ShareFrom.MINE, so the share event is always
        // reported with some source.
        val shareFrom = intent?.getSerializableExtra(SHARE_FROM)

        return@lazy if (shareFrom is ShareFrom) {
            shareFrom
        } else {
            ShareFrom.MINE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySharedFriendBinding.inflate(layoutInflater)

        setContentView(binding.root)
        setStatusBarColor(this, R.color.color_5581c3, true)

        // The share-screen event is logged once per onCreate, so a recreated activity logs it
        // again.
        EventController.instance.quizRankShare(shareFrom.value)
        initIconView()

        binding.imageViewBack.setOnClickListener {
            onBackPressed()
        }

        observe()
    }

    /**
     * 邀請碼連結做完後 drawable 下載完成
     */
    private fun observe() {
        viewModel.shareLink.observe(this) {
            // The share buttons get click listeners only once a link has arrived; until then
            // tapping them does nothing.
            initViewClick(it)
        }

        // Each new drawable rebuilds the subtitle, image, background and upload, so a repeated
        // emission uploads the share image again.
        viewModel.drawable.observe(this) { bitmap ->

            val template = viewModel.template

            binding.includeShareImage.textViewTemplateSubtitlePhoto.text =
                if (template.type != 0) {
                    viewModel.template.title
                } else {
                    viewModel.template.subtitle
                }

            Glide.with(this)
                .load(bitmap)
                .into(binding.includeShareImage.imageViewTemplate)

            // 圖片排版完成後再設定背景色並上傳分享圖
            binding.includeShareImage.imageViewTemplate.doOnNextLayout {
                // The gradient has to be applied before the snapshot below, because the uploaded
                // image is taken from the same template layout.
                setBackgroundColor()
                setShareImageNoBackground()
            }
        }
    }

    fun getImageColor(bitmap: Bitmap): Palette {
        val palette: Palette =
            Palette.from(bitmap).generate()
        return palette
    }

    private fun setShareImageNoBackground() {

        val uploadRect = getUriFromView(
            binding.includeShareImage.constraintLayoutTemplate,
            "template2"
        )

        viewModel.upload(this, uploadRect, XLoginHelper.getAccessToken())
    }

    //複製連結
    private fun copyLink(it: String) {
        val clipboard: ClipboardManager? =
            getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        val clip = ClipData.newPlainText("shareLink", it)
        clipboard?.setPrimaryClip(clip)
        toast("已複製連結")
    }

    private fun setBackgroundColor() {
        val bitmap = binding.includeShareImage.imageViewTemplate.loadBitmapFromView()

        if (bitmap != null) {
            //獲取動態顏色
            val palette = getImageColor(bitmap)

            //設置背景漸層色
            val colors = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(
                    palette.dominantSwatch?.rgb ?: return,
                    Color.BLACK,
                )
            ).apply {
                cornerRadius = 30f
            }

            // Both views share one GradientDrawable instance, so changing its state later affects
            // both of them.
            binding.includeShareImage.imageViewImageViewBackground.background = colors
            binding.includeShareImage.imageViewImageViewBackground2.background = colors
        }
    }

    private fun initIconView() {
        setIcon(binding.iconIgStory, R.drawable.icon_ig, "限時動態")
        setIcon(binding.iconIg, R.drawable.icon_ig, "訊息")
        setIcon(binding.iconLine, R.drawable.icon_line, "LINE")
        setIcon(binding.iconFb, R.drawable.icon_fb_blue, "動態消息")
        setIcon(binding.iconMessage, R.drawable.icon_fb_message, "Messenger")
        setIcon(binding.iconMore, R.drawable.icon_more, "更多")
    }

    //短連結下載完後幫按鈕添加上點擊事件
    private fun initViewClick(link: String) {

        binding.iconIgStory.constraintLayoutIcon.setOnClickListener {

            EventController.instance.quizRankShareRouter("ig_story")

            // If either snapshot cannot be turned into a Uri, the click is dropped silently: no
            // story is opened and no link is copied.
            val backgroundUrl = getUriFromView(
                binding.includeShareImage.constraintLayoutShareBackgroundHasText,
                "background",
                backgroundColor = android.R.color.transparent
            ) ?: return@setOnClickListener

            val templateUri = getUriFromView(
                binding.includeShareImage.constraintLayoutTemplate,
                "template",
                radius = 25f,
            ) ?: return@setOnClickListener

            shareIgStory(backgroundUrl, templateUri)
            // The link goes to the clipboard right after the story intent is sent, presumably so
            // it can be pasted into the story.
            copyLink(link)
        }

        binding.iconIg.constraintLayoutIcon.setOnClickListener {
            EventController.instance.quizRankShareRouter("ig_message")
            shareIgChat(link)
        }

        binding.iconLine.constraintLayoutIcon.setOnClickListener {
            EventController.instance.quizRankShareRouter("line")
            shareLine(link)
        }

        binding.iconFb.constraintLayoutIcon.setOnClickListener {
            EventController.instance.quizRankShareRouter("fb_post")
            shareFb(link)
        }

        binding.iconMessage.constraintLayoutIcon.setOnClickListener {
            EventController.instance.quizRankShareRouter("fb_messenger")
            shareMessage(link)
        }

        binding.iconMore.constraintLayoutIcon.setOnClickListener {
            EventController.instance.quizRankShareRouter("more")
            defaultShare(link)
        }
    }

    /*分享到 facebook messenger
    facebook 包名是 com.facebook.katana
    但 messenger 包名是 com.facebook.orca*/
    private fun shareMessage(link: String) {
        try {
            val text = "${viewModel.template.title} $link"

            val sendIntent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, text)
                type = "text/plain"
                // Messenger's package is set explicitly. If it is not installed, startActivity
                // throws and the generic chooser is used instead.
                setPackage("com.facebook.orca")
            }
            startActivity(sendIntent)
        } catch (e: Exception) {
            defaultShare(link)
        }
    }

    //分享到 fb
    private fun shareFb(link: String) {
        try {
            val fb = ShareDialog(this)
            // The callback reports to this activity through onSuccess and onError.
            fb.registerCallback(callbackManager, this)
            // When the Facebook share dialog cannot show link content, the fallback is the same
            // chooser as for a thrown exception.
            if (ShareDialog.canShow(ShareLinkContent::class.java)) {
                val content = ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(link))
                    .build()
                fb.show(content)
            } else {
                defaultShare(link)
            }
        } catch (e: Exception) {
            defaultShare(link)
        }
    }

    //分享到line的寫法
    private fun shareLine(link: String) {
        try {

            val text =
                "${viewModel.template.title} $link"

            val shareIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("line://msg/text/$text")
            )

            startActivity(shareIntent)

        } catch (e: Exception) {
            defaultShare(link)
        }
    }

    //分享到ig story
    private fun shareIgStory(backgroundImageUri: Uri?, stickerImage: Uri?) {

        val appId =
            "com.instagram.android"

        try {
            // Create the Intent from our Instagram photo.
            val storiesIntent =
                Intent("com.instagram.share.ADD_TO_STORY")

            if (backgroundImageUri != null) {
                //設定背景圖片
                storiesIntent.setDataAndType(backgroundImageUri, "image/*")
                // Instagram reads the files through content Uris, so each one needs its own read
                // grant for the Instagram package, or the story opens without the image.
                appId.let { grantUriPermission(it, backgroundImageUri, Intent.FLAG_GRANT_READ_URI_PERMISSION) }
            } else {
                storiesIntent.type = "image/*"
            }

            //背景顏色使用預設值
            storiesIntent.putExtra("top_background_color", "#33FF33")
            storiesIntent.putExtra("bottom_background_color", "#FF00FF")

            //設定前景圖片
            storiesIntent.putExtra("interactive_asset_uri", stickerImage)
            // The sticker Uri is always granted, while the background Uri is granted only when
            // present.
            appId.let { grantUriPermission(it, stickerImage, Intent.FLAG_GRANT_READ_URI_PERMISSION) }

            storiesIntent.addFlags(1)
            storiesIntent.setPackage(appId)

            startActivity(storiesIntent)

        } catch (e: Exception) {
            // No link is passed in here, so it comes from the LiveData; if it is still null,
            // toString() gives the text "null".
            defaultShare(viewModel.shareLink.value.toString())
        }
    }

    //圖片icon的設定
    private fun setIcon(
        binding: ItemIconBinding,
        iconId: Int,
        iconTitle: String
    ) {
        binding.imageViewIcon.setImageDrawable(ContextCompat.getDrawable(this, iconId))
        binding.textViewIconTitle.text = iconTitle
    }

    //分享到ig聊天室
    private fun shareIgChat(link: String) {
        try {
            val shareIntent = Intent.createChooser(Intent().apply {
                this.action = Intent.ACTION_SEND
                val text =
                    "${viewModel.template.title} $link"
                this.type = "text/plain"
                this.putExtra(Intent.EXTRA_SUBJECT, "")
                this.putExtra(Intent.EXTRA_TEXT, text)
                // Naming the package limits the chooser to Instagram. If no activity matches, the
                // exception falls back to the unrestricted chooser.
                this.setPackage("com.instagram.android")
            }, getString(R.string.shared_friend_invite_code))

            startActivity(shareIntent)

        } catch (e: Exception) {
            defaultShare(link)
        }
    }

    //呼叫預設分享
    private fun defaultShare(link: String) {
        // This is the final fallback for every share route, and it has no try of its own, so a
        // failure here is not caught in this method.
        val shareIntent = Intent.createChooser(Intent().apply {
            this.action = Intent.ACTION_SEND
            val text =
                "${viewModel.template.title} $link"
            this.type = "text/plain"
            this.putExtra(Intent.EXTRA_SUBJECT, "")
            this.putExtra(Intent.EXTRA_TEXT, text)
        }, getString(R.string.shared_friend_invite_code))

        startActivity(shareIntent)
    }

    override fun onResume() {
        super.onResume()
        // Background music plays only while the screen is resumed and is paused again in onPause.
        AudioController.playBackgroundSound(this, MusicType.MAIN)
    }

    override fun onPause() {
        super.onPause()
        AudioController.pauseSound()
    }

    override fun onCancel() {

    }

    override fun onError(error: FacebookException) {
        // A Facebook error falls back to the generic chooser. A cancel does nothing.
        defaultShare(viewModel.shareLink.value.toString())
    }

    override fun onSuccess(result: Sharer.Result) {
        EventController.instance
                .quizRankShareSuccess("fb_post")
    }

    companion object {
        private const val QUESTION_GROUP_ITEM = "question_group_item"
        private const val SHARE_FROM = "share_from"

        /**
         * Use this to start the screen; both extras are read lazily by the keys above.
         */
        fun newIntent(
            context: Context,
            questionGroupItem: QuestionGroupItem,
            shareFrom: ShareFrom
        ): Intent {
            val intent = Intent(context, SharedFriendActivity::class.java).apply {
                putExtra(QUESTION_GROUP_ITEM, questionGroupItem)
                putExtra(SHARE_FROM, shareFrom)
            }
            return intent
        }
    }
}
