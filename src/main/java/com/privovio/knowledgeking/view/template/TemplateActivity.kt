/*
 * Shows a list of templates in a RecyclerView, fed by the view model's templateList LiveData.
 * Tapping an item opens CreateTemplateActivity with that item and the LIST origin. onCreate
 * inflates the binding first, since initAdapter and observe both reach into it, then logs the
 * list-entry event and wires the back button. Background music plays only while the screen is
 * resumed.
 */
package com.privovio.knowledgeking.view.template

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.privovio.knowledgeking.R
import com.privovio.knowledgeking.audio.AudioController
import com.privovio.knowledgeking.audio.MusicType
import com.privovio.knowledgeking.databinding.ActivityTemplateBinding
import com.privovio.knowledgeking.event.EventController
import com.privovio.knowledgeking.utils.setStatusBarColor
import com.privovio.knowledgeking.view.CustomDecoration
import com.privovio.knowledgeking.view.template.adapter.TemplateAdapter
import com.privovio.knowledgeking.view.template.data.CreateTemplateFrom
import org.koin.androidx.viewmodel.ext.android.viewModel

class TemplateActivity : AppCompatActivity() {

    private val viewModel: TemplateViewModel by viewModel()

    lateinit var binding: ActivityTemplateBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTemplateBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setStatusBarColor(this, R.color.color_579aff, true)

        EventController.instance.templateListEnter()

        val adapter = initAdapter()

        observe(adapter)

        binding.imageViewBack.setOnClickListener {
            onBackPressed()
        }
    }

    private fun observe(adapter: TemplateAdapter) {
        viewModel.templateList.observe(this, {
            // The decoration is added in submitList's commit callback, so CustomDecoration is
            // built with the item count of the list that was just shown.
            adapter.submitList(it) {
                binding.recyclerViewTemplate.addItemDecoration(
                    CustomDecoration(
                        it.size,
                        lastBottom = 80,
                        top = 20,
                        right = 20
                    )
                )
            }
        })
    }

    private fun initAdapter(): TemplateAdapter {
        // The click lambda gets the tapped item and passes it on to
        // CreateTemplateActivity.newIntent.
        val adapter = TemplateAdapter {
            startActivity(CreateTemplateActivity.newIntent(this, it, CreateTemplateFrom.LIST))
        }
        binding.recyclerViewTemplate.adapter = adapter
        return adapter
    }

    override fun onResume() {
        super.onResume()
        // Paired with pauseSound in onPause, so the main track stops whenever this screen leaves
        // the foreground.
        AudioController.playBackgroundSound(this, MusicType.MAIN)
    }

    override fun onPause() {
        super.onPause()
        AudioController.pauseSound()
    }
}
