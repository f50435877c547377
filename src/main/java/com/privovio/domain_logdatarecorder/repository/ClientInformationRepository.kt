package com.privovio.domain_logdatarecorder.repository

import com.privovio.domain_logdatarecorder.data.information.ClientInformation
import com.privovio.domain_logdatarecorder.data.information.Platform

/**
 * For save/delete relative data to data source(mock/local/remote)
 */
interface ClientInformationRepository {

    /**
     * Create local ClientInformation
     */
    suspend fun createClientInformation(
        platform: Platform,
        appVersion: String,
        osVersion: String,
        osName: String,
        manufacturer: String,
        modelName: String,
        appId: Int
    ): Result<ClientInformation>

    /**
     * Get ClientInformation
     */
    suspend fun getClientInformation(): Result<ClientInformation>


    /**
     * Update ClientInformation
     */
    suspend fun updateClientInformation(
        clientInformation: ClientInformation
    ): Result<Unit>

    /**
     * Delete ClientInformation
     */
    suspend fun deleteClientInformation(): Result<Unit>

}
