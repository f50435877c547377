/*
 * Creates the client information record by passing each platform, version, device and app field
 * straight to the repository. The repository builds and stores the ClientInformation and reports
 * success or failure in the returned Result.
 */
package com.privovio.domain_logdatarecorder.usecase.clientinformation

import com.privovio.domain_logdatarecorder.data.information.ClientInformation
import com.privovio.domain_logdatarecorder.data.information.Platform
import com.privovio.domain_logdatarecorder.repository.ClientInformationRepository

/**
 * 建立ClientInformation
 *
 * @property clientInformationRepository
 */
class CreateClientInformationUseCase(
    private val clientInformationRepository: ClientInformationRepository
) {
    suspend operator fun invoke(
        platform: Platform,
        appVersion: String,
        osVersion: String,
        osName: String,
        manufacturer: String,
        modelName: String,
        appId: Int,
    ): Result<ClientInformation> {
        // Nothing is checked here: empty strings and any appId value reach the repository as
        // given.
        return clientInformationRepository.createClientInformation(
            platform = platform,
            appVersion = appVersion,
            osVersion = osVersion,
            osName = osName,
            manufacturer = manufacturer,
            modelName = modelName,
            appId = appId
        )
    }
}
