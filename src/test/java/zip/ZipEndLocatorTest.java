/*
 * Checks ZipEndLocator.readEndRecord against an archive written by java.util.zip and against a
 * plain text file. For the archive, the central directory size and offset in the returned record
 * must match the file's layout, and the text file must raise ZipException.
 */
package zip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipOutputStream;

import org.junit.Test;

public class ZipEndLocatorTest {

    @Test
    public void findsTheEndRecordAndRefusesAFileThatIsNoZip() throws Exception {
        File zip = File.createTempFile("end", ".zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // The comment is stored after the fixed 22 bytes of the end record, so the record no
            // longer starts 22 bytes before the end of the file and has to be searched for.
            out.setComment("a comment moves the end record back");
            out.putNextEntry(new ZipEntry("a.txt"));
            out.write("content".getBytes());
        }
        try (RandomAccessFile f = new RandomAccessFile(zip, "r")) {
            ZipEndLocator.EndRecord rec = ZipEndLocator.readEndRecord(f);
            // one central directory header: 46 bytes and the name; the entry before it
            assertEquals(46 + "a.txt".length(), rec.centralDirectorySize);
            // The directory ends where the end record begins. The offset is the file length minus
            // the 22 fixed bytes, minus the 35-character comment, minus the 51-byte directory.
            assertEquals(zip.length() - 22 - "a comment moves the end record back".length() - rec.centralDirectorySize,
                    rec.centralDirectoryOffset);
        }

        File text = File.createTempFile("plain", ".txt");
        Files.writeString(text.toPath(), "this file holds no end record at all");
        try (RandomAccessFile f = new RandomAccessFile(text, "r")) {
            assertThrows(ZipException.class, () -> ZipEndLocator.readEndRecord(f));
        }
    }
}
