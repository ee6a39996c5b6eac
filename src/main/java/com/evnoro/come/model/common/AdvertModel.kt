/*
 * One advert as the advert list returns it, with empty defaults.
 */
package com.evnoro.come.model.common

class AdvertModel(val id: Int = 0, val type: Int = 0, val title: String = "", val pic: String = "", val url: String = "")
