/*
 * Keeps one in-memory ClientInformation per process, shared through INSTANCE, and lets callers
 * build, replace, read or reset it. Nothing is persisted, so the value starts as EMPTY, and every
 * method returns success.
 */
package com.privovio.data_logdatarecorder.repository

import com.privovio.domain_logdatarecorder.data.information.ClientInformation
import com.privovio.domain_logdatarecorder.data.information.Platform
import com.privovio.domain_logdatarecorder.repository.ClientInformationRepository

class ClientInformationRepositoryImpl private constructor() : ClientInformationRepository {

  companion object {
    /**
     * The private constructor makes this the only instance, so all callers share one stored value.
     */
    val INSTANCE: ClientInformationRepository = ClientInformationRepositoryImpl()
  }

  private var clientInformation: ClientInformation = ClientInformation.EMPTY

  override suspend fun createClientInformation(
    platform: Platform,
    appVersion: String,
    osVersion: String,
    osName: String,
    manufacturer: String,
    modelName: String,
    appId: Int
  ): Result<ClientInformation> {
    // copy keeps fields of the current value not listed here, so fields set earlier through
    // updateClientInformation survive; the newly stored value is returned.
    clientInformation =
      clientInformation.copy(
        platform = platform,
        appVersion = appVersion,
        osName = osName,
        osVersion = osVersion,
        manufacturer = manufacturer,
        modelName = modelName,
        appId = appId
      )
    return Result.success(
      clientInformation
    )
  }

  override suspend fun updateClientInformation(clientInformation: ClientInformation): Result<Unit> {
    this.clientInformation = clientInformation
    return Result.success(Unit)
  }

  override suspend fun getClientInformation(): Result<ClientInformation> {
    return Result.success(clientInformation)
  }

  override suspend fun deleteClientInformation(): Result<Unit> {
    // After this reset, a later createClientInformation copies from EMPTY again.
    clientInformation = ClientInformation.EMPTY
    return Result.success(Unit)
  }
}
