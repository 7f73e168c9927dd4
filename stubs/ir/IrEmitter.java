// Stand-in for the device's IR emitter (the consumer_ir system service, a device that Robolectric
// does not publish): answers hasIrEmitter as it was told and records each frame it is sent.
// The start and the tests install it with ShadowServiceManager.addBinderService.
package ir;

import android.hardware.IConsumerIrService;

public class IrEmitter extends IConsumerIrService.Default {
    private final boolean hasEmitter;
    public int frequency;
    public int[] pattern;

    public IrEmitter(boolean hasEmitter) {
        this.hasEmitter = hasEmitter;
    }

    @Override
    public boolean hasIrEmitter() {
        return hasEmitter;
    }

    @Override
    public void transmit(String packageName, int frequency, int[] pattern) {
        this.frequency = frequency;
        this.pattern = pattern;
    }
}
