/*
 * Finds the zip End Of Central Directory record by testing for its signature at each offset,
 * starting 22 bytes before the end and moving back up to 64 KiB, then returns the central
 * directory's size and offset as unsigned values.
 */
package zip;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.zip.ZipException;

final class ZipEndLocator {

    private static final int END_MAGIC = 0x06054b50;
    private static final short END_HEADER_SIZE = 22;

    static EndRecord readEndRecord(RandomAccessFile f) throws IOException, ZipException {
        // This is the latest start at which a whole 22-byte record fits; for example, a 100-byte
        // file starts the scan at 78.
        long offset = f.length() - END_HEADER_SIZE;
        long stopOffset = 0;
        if (offset < 0) {
            throw new ZipException("File too short to be a zip file: " + f.length());
        }

        // the end record sits near the end of the file, so search back at most 64 KiB
        long searchLimit = offset - 0x10000;
        if (searchLimit >= 0) {
            stopOffset = searchLimit;
        }

        // The signature is stored little-endian on disk while readInt reads big-endian, so the
        // constant is reversed once for the comparison.
        int END_MAGIC_BYTES = Integer.reverseBytes(END_MAGIC);

        do {
            f.seek(offset);

            int endMagic = f.readInt();
            if (endMagic == END_MAGIC_BYTES) {
                // disk numbers and entry counts are not needed
                f.skipBytes(2);
                f.skipBytes(2);

                f.skipBytes(2);
                f.skipBytes(2);

                EndRecord rec = new EndRecord();

                // Reversed into little-endian order, then masked so that 0xFFFFFFFF becomes
                // 4294967295 rather than -1.
                rec.centralDirectorySize = Integer.reverseBytes(f.readInt()) & 0xffffffffL;
                rec.centralDirectoryOffset = Integer.reverseBytes(f.readInt()) & 0xffffffffL;

                return rec;
            }

            --offset;
        } while (offset >= stopOffset);

        throw new ZipException("End Of Central Directory signature not found");
    }

    static class EndRecord {
        long centralDirectoryOffset;
        long centralDirectorySize;
    }
}
