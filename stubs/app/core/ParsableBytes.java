// Stand-in for ExoPlayer's byte reader (util.ParsableByteArray) under the name Id3Reader uses: only the members it calls.
package app.core;

public class ParsableBytes {
    public byte[] data;
    public int position;
    public int limit;

    public ParsableBytes(int length) {
        this.data = new byte[length];
        this.limit = length;
    }

    public int bytesLeft() {
        return limit - position;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void skipBytes(int count) {
        position += count;
    }

    public int readUnsignedByte() {
        return data[position++] & 0xFF;
    }

    public int readSynchSafeInt() {
        int b1 = readUnsignedByte();
        int b2 = readUnsignedByte();
        int b3 = readUnsignedByte();
        int b4 = readUnsignedByte();
        return (b1 << 21) | (b2 << 14) | (b3 << 7) | b4;
    }
}
