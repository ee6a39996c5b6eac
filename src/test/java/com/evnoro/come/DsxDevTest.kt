/*
 * Checks that DsxDev.readFile returns a file's first line trimmed, and an empty string for an
 * empty file.
 */
package com.evnoro.come

import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.File

class DsxDevTest {
    @Test
    fun readFileGivesTheFirstLineTrimmedAndEmptyForNone() {
        val file = File.createTempFile("address", "")
        file.writeText(" 02:00:00:00:00:01 \nsecond\n")
        assertEquals("02:00:00:00:00:01", DsxDev.readFile(file.path))
        file.writeText("")
        assertEquals("", DsxDev.readFile(file.path))
    }
}
