/*
 * Exposes two two-dimensional byte arrays, read through getGCBytes2 and getDCBytes2.
 */
package ba.flink.ekona.esptouch.task;

public interface IEsptouchGenerator {

    byte[][] getGCBytes2();

    byte[][] getDCBytes2();

}
