package ba.flink.ekona.esptouch.task;

/**
 * the data which will be transformed to two channel bytes
 */
public interface ICodeData {

    byte[] getBytes();

    char[] getU8s();
}
