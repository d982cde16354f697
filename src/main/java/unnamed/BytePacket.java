/*
 * Abstract packet of one type byte and a payload; subclasses implement process().
 */
package unnamed;

public abstract class BytePacket {

    public byte type;

    public byte[] payload;


    public abstract void process();
}
