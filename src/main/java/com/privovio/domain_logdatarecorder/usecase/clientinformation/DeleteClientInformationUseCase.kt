/*
 * Removes the stored client information through the repository.
 */
package com.privovio.domain_logdatarecorder.usecase.clientinformation

import com.privovio.domain_logdatarecorder.repository.ClientInformationRepository

/**
 * 刪除資料
 *
 * @property clientInformationRepository
 */
class DeleteClientInformationUseCase(
    private val clientInformationRepository: ClientInformationRepository
) {
    suspend operator fun invoke(): Result<Unit> {
        // The repository's Result is passed through, so success or failure is decided there.
        return clientInformationRepository.deleteClientInformation()
    }
}
