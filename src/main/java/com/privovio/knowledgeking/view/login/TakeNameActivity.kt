/*
 * Lets a new member pick a nickname. The confirm button trims the input and rejects an empty name
 * with a toast; otherwise it disables itself and hands the name to TakeNameViewModel. The activity
 * observes isSuccess: on success it opens MainActivity with MainFrom.TAKE_NAME and closes itself,
 * and on failure it enables the button again and shows an error toast.
 */
package com.privovio.knowledgeking.view.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.privovio.knowledgeking.data.MainFrom
import com.privovio.knowledgeking.databinding.ActivityTakeNameBinding
import com.privovio.knowledgeking.utils.toast
import com.privovio.knowledgeking.view.main.MainActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 新會員取暱稱，完成後進入首頁並顯示首次使用的遮罩
 */
class TakeNameActivity : AppCompatActivity() {

    /**
     * Set in onCreate before any listener or observer touches it.
     */
    private lateinit var binding: ActivityTakeNameBinding

    private val viewModel by viewModel<TakeNameViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTakeNameBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        // Observing with this activity as owner means a result that arrives while the screen is
        // stopped is delivered when it returns.
        observe()
    }

    private fun initView() {
        binding.imageViewClearName.setOnClickListener {
            binding.editTextNickname.setText("")
        }
        binding.textViewSureAndStart.setOnClickListener {
            // Trimming makes a name of only spaces, such as "   ", count as empty, so it is
            // refused.
            val name = binding.editTextNickname.text.toString().trim()
            if (name.isEmpty()) {
                toast("請輸入暱稱")
            } else {
                // Disabled before the request to block a second submit while the first is running;
                // only the failure branch enables it again.
                binding.textViewSureAndStart.isEnabled = false
                viewModel.putName(name)
            }
        }
    }

    private fun observe() {
        viewModel.isSuccess.observe(this) { isSuccess ->
            if (isSuccess) {
                startActivity(MainActivity.newIntent(this, MainFrom.TAKE_NAME))
                // finish removes this screen, so going back from MainActivity does not reopen
                // nickname entry.
                finish()
            } else {
                binding.textViewSureAndStart.isEnabled = true
                toast("發生錯誤請稍後再試")
            }
        }
    }

    companion object {
        /**
         * Carries no extras; the screen needs no input to start.
         */
        fun newIntent(context: Context) = Intent(context, TakeNameActivity::class.java)
    }
}
