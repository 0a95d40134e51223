// Stand-in for the Tencent COS XML transfer settings (vendor SDK, not served): holds what is set.
package com.tencent.cos.xml.transfer;

public class TransferConfig {
    public final long sliceSizeForUpload;
    public final long divisionForUpload;

    TransferConfig(Builder builder) {
        sliceSizeForUpload = builder.sliceSizeForUpload;
        divisionForUpload = builder.divisionForUpload;
    }

    public static class Builder {
        private long sliceSizeForUpload;
        private long divisionForUpload;

        public Builder setSliceSizeForUpload(long sliceSizeForUpload) {
            this.sliceSizeForUpload = sliceSizeForUpload;
            return this;
        }

        public Builder setDivisionForUpload(long divisionForUpload) {
            this.divisionForUpload = divisionForUpload;
            return this;
        }

        public TransferConfig build() {
            return new TransferConfig(this);
        }
    }
}
