/*
 * Type-screen models: TypeRefreshModel pairs a category's filter choices with its videos, whose
 * names TypeFragment lists.
 */
package com.evnoro.come.model.type

import com.evnoro.come.model.main.model.TypeExtendX

class TypeFilterDataModel(val filterName: String, val filterValue: String)

class TypeRefreshModel(val extend: TypeExtendX, val data: List<TypeVideoListModel>)

class TypeVideoListModel(val vod_id: Int = 0, val vod_name: String = "", val vod_pic: String = "") {
    var no_content_permission = false
}
