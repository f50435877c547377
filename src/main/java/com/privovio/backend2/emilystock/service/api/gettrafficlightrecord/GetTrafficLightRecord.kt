package com.privovio.backend2.emilystock.service.api.gettrafficlightrecord

/**
 * 紅綠燈紀錄
 */
class GetTrafficLightRecord
