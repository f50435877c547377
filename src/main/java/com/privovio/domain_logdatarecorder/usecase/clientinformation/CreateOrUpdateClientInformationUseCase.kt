/*
 * Creates or updates the stored client information, using the get use case to choose the path.
 * When no record can be read, the create use case runs and its Result is returned directly. When a
 * record exists, a new ClientInformation built only from the arguments goes to the update use
 * case.
 */
package com.privovio.domain_logdatarecorder.usecase.clientinformation

import com.privovio.domain_logdatarecorder.data.information.ClientInformation
import com.privovio.domain_logdatarecorder.data.information.Platform

/**
 * 建立或更新ClientInformation原則
 * 1. 有資料要做更新
 * 2. 沒有資料要做建立
 *
 * @property createClientInformationUseCase
 * @property updateClientInformationUseCase
 * @property getClientInformationUseCase
 */
class CreateOrUpdateClientInformationUseCase(
    private val createClientInformationUseCase: CreateClientInformationUseCase,
    private val updateClientInformationUseCase: UpdateClientInformationUseCase,
    private val getClientInformationUseCase: GetClientInformationUseCase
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
        //取出是否有現有之資料，沒有資料則做建立動作；反之，則做更新
        val existedClientInformation = getClientInformationUseCase().getOrNull()
        // The read yields a non-null ClientInformation on success, so null here means the read
        // failed, and any such failure leads to creation.
        return if (existedClientInformation == null) {
            createClientInformationUseCase(
                platform = platform,
                appVersion = appVersion,
                osVersion = osVersion,
                osName = osName,
                manufacturer = manufacturer,
                modelName = modelName,
                appId = appId
            )
        } else {
            // Nothing from the existing record is kept; every field comes from the arguments.
            val newClientInformation = ClientInformation(
                platform = platform,
                appVersion = appVersion,
                osName = osName,
                osVersion = osVersion,
                manufacturer = manufacturer,
                modelName = modelName,
                appId = appId
            )
            // A failed update is thrown out of invoke by getOrThrow instead of being returned as a
            // failure Result.
            updateClientInformationUseCase(clientInformation = newClientInformation)
                .getOrThrow()
            // The returned value is the object built here, not one read back from storage.
            Result.success(newClientInformation)
        }
    }

}
