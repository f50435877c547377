package com.privovio.backend2.dtno.service.api.getklindata

/**
 * 一根 K 棒
 */
class KLineData
