package com.evnoro.come.model.main.model

/** The filter choices of a category, each a comma-separated list. */
class TypeExtendX(val `class`: String = "", val area: String = "", val lang: String = "", val year: String = "")
