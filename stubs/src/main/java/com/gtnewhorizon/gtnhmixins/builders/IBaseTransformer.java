// Stand-in for GTNHMixins' com.gtnewhorizon.gtnhmixins.builders.IBaseTransformer: only its Phase enum.
package com.gtnewhorizon.gtnhmixins.builders;

public interface IBaseTransformer {

    enum Phase {
        EARLY, LATE
    }
}
