/*
 * Holds the two audio switches as a list of AudioItem. On creation it reads both stored flags once
 * and publishes items with id 0 for background music and id 1 for game sound. A toggle flips one
 * item's isCheck. It then applies the new value to AudioController and saves it to
 * PreferenceDataStore by id. Finally it publishes a fresh list.
 */
package com.privovio.knowledgeking.view.setting

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.knowledgeking.audio.AudioController
import com.privovio.knowledgeking.module.PreferenceDataStore
import com.privovio.knowledgeking.view.setting.data.AudioItem
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class AudioManageViewModel(
    private val dataStore: PreferenceDataStore
) : ViewModel() {

    private val _audioItems = MutableLiveData<List<AudioItem>>()

    /**
     * Returns the same MutableLiveData instance as _audioItems, so callers can also set values.
     */
    val audioItems: MutableLiveData<List<AudioItem>>
        get() = _audioItems

    init {
        getAudioSetting()
    }

    private fun getAudioSetting() {
        viewModelScope.launch {
            // first() takes only the current stored value, so later store changes are not
            // observed.
            val isOnOfBackground = dataStore.getBackgroundAudio.first()
            val isOnOfGame = dataStore.getGameAudio.first()
            val list = listOf(
                AudioItem(0, "背景音樂", isOnOfBackground),
                AudioItem(1, "遊戲音效", isOnOfGame)
            )
            _audioItems.value = list
        }
    }

    fun changeAudioSetting(position: Int, audioItem: AudioItem) {
        viewModelScope.launch {
            val isCheck = audioItem.isCheck.not()
            // A new list is built instead of editing the current one, so the published value is a
            // different instance. For example, toggling position 1 while it is checked gives
            // [item0, item1 copied with isCheck=false].
            val list = (_audioItems.value ?: listOf()).toMutableList().apply {
                removeAt(position)
                add(position, audioItem.copy(isCheck = isCheck))
            }
            // An id other than 0 or 1 still updates the list but changes neither the controller
            // nor the store.
            when (audioItem.id) {
                //背景
                0 -> {
                    AudioController.setBackgroundAudio(isCheck)
                    dataStore.saveBackgroundAudio(isCheck)
                }
                //音效
                1 -> {
                    AudioController.setGameAudio(isCheck)
                    dataStore.saveGameAudio(isCheck)
                }
            }
            // The list is published only after the controller and store calls for this toggle.
            _audioItems.value = list
        }
    }
}
