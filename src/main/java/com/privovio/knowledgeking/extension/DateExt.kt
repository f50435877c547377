/*
 * Nullable epoch-millisecond timestamps are compared with the current clock to decide expiry,
 * whether something has started, and how many hours remain.
 */
package com.privovio.knowledgeking.extension

fun Long?.expired():Boolean{
  // The value -1000L and null are both treated as never expired.
  if(this == -1000L){
    return false
  }
  return if(this != null){
    this < System.currentTimeMillis()
  }else{
    false
  }
}

fun Long?.isStart():Boolean{
  return if(this != null) {
    this < System.currentTimeMillis()
  }else{
    true
  }
}

fun Long?.relativeTime():Int?{
  return if(this != null){
    val delta = this - System.currentTimeMillis()

    // A past time gives null instead of a negative count; otherwise milliseconds are truncated to
    // whole hours, so 5,400,000 ms ahead gives 1.
    if(delta < 0)
      return  null

    // 剩餘時數
    return (delta/3600/1000).toInt()
  }else {
    null
  }
}
