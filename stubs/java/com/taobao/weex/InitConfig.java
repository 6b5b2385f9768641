// Stand-in for the unserved Weex SDK (com.taobao.weex): the init configuration, holding the image adapter.
package com.taobao.weex;

import com.taobao.weex.adapter.IWXImgLoaderAdapter;

/**
 * Weex's InitConfig also carries HTTP and storage adapters; this stub keeps only the image
 * adapter.
 */
public class InitConfig {

    private final IWXImgLoaderAdapter imgAdapter;

    private InitConfig(Builder builder) {
        this.imgAdapter = builder.imgAdapter;
    }

    public IWXImgLoaderAdapter getImgAdapter() {
        return imgAdapter;
    }

    public static class Builder {
        private IWXImgLoaderAdapter imgAdapter;

        public Builder() {
        }

        public Builder setImgAdapter(IWXImgLoaderAdapter imgAdapter) {
            this.imgAdapter = imgAdapter;
            return this;
        }

        public InitConfig build() {
            return new InitConfig(this);
        }
    }
}
