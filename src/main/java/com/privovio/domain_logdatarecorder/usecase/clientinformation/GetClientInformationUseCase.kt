/*
 * Reads the stored client information from the repository; CreateOrUpdateClientInformationUseCase
 * uses this read to choose between create and update.
 */
package com.privovio.domain_logdatarecorder.usecase.clientinformation

import com.privovio.domain_logdatarecorder.data.information.ClientInformation
import com.privovio.domain_logdatarecorder.repository.ClientInformationRepository

/**
 * 取得ClientInformation
 *
 * @property clientInformationRepository
 */
class GetClientInformationUseCase(
    private val clientInformationRepository: ClientInformationRepository
) {
    suspend operator fun invoke(): Result<ClientInformation> {
        // A failure Result here, whatever its cause, makes the create-or-update flow create a new
        // record.
        return clientInformationRepository.getClientInformation()
    }
}
