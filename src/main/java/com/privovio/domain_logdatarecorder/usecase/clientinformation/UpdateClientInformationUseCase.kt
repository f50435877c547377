/*
 * Passes the given ClientInformation to ClientInformationRepository and returns the repository's
 * Result as-is, with nothing added on either path.
 */
package com.privovio.domain_logdatarecorder.usecase.clientinformation

import com.privovio.domain_logdatarecorder.data.information.ClientInformation
import com.privovio.domain_logdatarecorder.repository.ClientInformationRepository

/**
 * 更新客戶資訊 use case
 */
class UpdateClientInformationUseCase(
    private val clientInformationRepository: ClientInformationRepository
) {

    /**
     * Failures are not thrown here; callers must check the returned Result.
     */
    suspend operator fun invoke(clientInformation: ClientInformation) : Result<Unit> {
        return clientInformationRepository.updateClientInformation(clientInformation)
    }

}
