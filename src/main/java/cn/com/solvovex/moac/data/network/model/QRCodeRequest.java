package cn.com.solvovex.moac.data.network.model;

import com.google.gson.Gson;

public class QRCodeRequest extends BaseRequest {
    private String rwbh;
    private String type;

    /**
     * Returns a request filled from the scanned QR text, which is JSON such as
     * {"rwbh":"...","type":"..."}; only the keys declared here are kept. Text that is not such JSON
     * (another kind of QR code) gives this empty request, which the server refuses.
     */
    public QRCodeRequest fromJsonStr(String json) {
        try {
            QRCodeRequest request = new Gson().fromJson(json, QRCodeRequest.class);
            return request == null ? this : request;
        } catch (RuntimeException e) {
            return this;
        }
    }
}
