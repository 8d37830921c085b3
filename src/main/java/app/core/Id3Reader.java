/*
 * Reads ID3 tags carried in a transport stream and writes them to one metadata track.
 * packetStarted opens a tag only when the data-alignment flag is set. consume collects the 10-byte
 * header, checks it and computes the tag size, then writes tag bytes to the output. packetFinished
 * commits the tag as one sample once exactly tagSize bytes were written. createTracks must run
 * first so that output exists, and seek drops any partly read tag.
 */
package app.core;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.extractor.ts.ElementaryStreamReader;
import com.google.android.exoplayer2.extractor.ts.TsPayloadReader;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import com.google.android.exoplayer2.util.Log;
import com.google.android.exoplayer2.util.ParsableByteArray;

public final class Id3Reader implements ElementaryStreamReader {

    public final ParsableByteArray headerScratch = new ParsableByteArray(Id3Decoder.ID3_HEADER_LENGTH);
    public boolean headerStarted;
    public TrackOutput output;
    public long timeUs;
    public int tagSize;
    public int bytesRead;

    @Override
    public void consume(ParsableByteArray data) {
        // Data that arrives without an aligned packet start is ignored.
        if (!headerStarted) {
            return;
        }
        int bytesLeft = data.bytesLeft();
        int headerBytesRead = bytesRead;
        if (headerBytesRead < Id3Decoder.ID3_HEADER_LENGTH) {
            int headerBytesLeft = Math.min(bytesLeft, Id3Decoder.ID3_HEADER_LENGTH - headerBytesRead);
            // arraycopy does not move the data's position, so the header bytes are still written
            // by sampleData below along with the rest of the tag.
            System.arraycopy(data.getData(), data.getPosition(), headerScratch.getData(), bytesRead, headerBytesLeft);
            if (bytesRead + headerBytesLeft == Id3Decoder.ID3_HEADER_LENGTH) {
                headerScratch.setPosition(0);
                // The header must start with the bytes "ID3"
                if (73 != headerScratch.readUnsignedByte() || 68 != headerScratch.readUnsignedByte() || 51 != headerScratch.readUnsignedByte()) {
                    Log.w("Id3Reader", "Discarding invalid ID3 tag");
                    headerStarted = false;
                    return;
                } else {
                    // Skips the two version bytes and the flags byte of the ID3v2 header.
                    headerScratch.skipBytes(3);
                    // The synchsafe size uses 7 bits per byte and excludes the header. Example:
                    // size bytes 00 00 02 01 give 2*128+1 = 257, so tagSize is 267.
                    tagSize = headerScratch.readSynchSafeInt() + Id3Decoder.ID3_HEADER_LENGTH;
                }
            }
        }
        // Caps the write at the end of the tag. Before the size is known tagSize is 0, which makes
        // the cap non-positive.
        int bytesToOutput = Math.min(bytesLeft, tagSize - bytesRead);
        output.sampleData(data, bytesToOutput);
        bytesRead += bytesToOutput;
    }

    @Override
    public void seek() {
        headerStarted = false;
    }

    @Override
    public void packetFinished() {
        int size;
        // A zero tagSize means no valid header was read, so nothing is emitted. The sample starts
        // at offset 0 and is flagged as a key frame.
        if (headerStarted && (size = tagSize) != 0 && bytesRead == size) {
            output.sampleMetadata(timeUs, C.BUFFER_FLAG_KEY_FRAME, size, 0, null);
            headerStarted = false;
        }
    }

    @Override
    public void createTracks(ExtractorOutput extractorOutput, TsPayloadReader.TrackIdGenerator trackIdGenerator) {
        trackIdGenerator.generateNewId();
        TrackOutput trackOutput = extractorOutput.track(trackIdGenerator.getTrackId(), 4);
        output = trackOutput;
        trackOutput.format(new Format.Builder().setId(trackIdGenerator.getFormatId()).setSampleMimeType("application/id3").build());
    }

    @Override
    public void packetStarted(long timeUs, int flags) {
        // Only an aligned packet starts a new tag; the counters are reset so the next consume
        // begins at the header.
        if ((flags & TsPayloadReader.FLAG_DATA_ALIGNMENT_INDICATOR) != 0) {
            headerStarted = true;
            this.timeUs = timeUs;
            tagSize = 0;
            this.bytesRead = 0;
        }
    }
}
