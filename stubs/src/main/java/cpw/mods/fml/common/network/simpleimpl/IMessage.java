// Stand-in for FML 1.7.10's cpw.mods.fml.common.network.simpleimpl.IMessage: a network message (marker only;
// the stand-in game hands messages over in memory, not as bytes).
package cpw.mods.fml.common.network.simpleimpl;

public interface IMessage {
}
