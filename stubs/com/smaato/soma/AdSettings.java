// Stand-in for Smaato SOMA's AdSettings (com.smaato.soma, not served): publisher and ad space ids.
package com.smaato.soma;

public class AdSettings {
    public void setPublisherId(long publisherId) {
    }

    public void setAdspaceId(long adspaceId) {
    }
}
