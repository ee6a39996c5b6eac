package com.evnoro.come.model.videodetailnormal

class VodInfo(val vod_id: Int, val vod_name: String, val vod_pic: String)

/** A player's sources: one per episode. */
class VodUrlWithPlayer(val code: String, val index: Int, val source: List<VodUrl>)

class VodUrl(val name: String, val index: Int)
