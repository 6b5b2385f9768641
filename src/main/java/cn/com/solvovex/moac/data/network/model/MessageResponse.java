/*
 * Models a reply holding a list of messages, each only a msgcontent string that callers must parse
 * themselves; the list is null when the reply omits it.
 */
package cn.com.solvovex.moac.data.network.model;

import java.util.List;

public class MessageResponse extends BaseResponse {
    private List<MessageBean> messageBeanList;

    public List<MessageBean> getMessageBeanList() {
        return messageBeanList;
    }

    /**
     * msgcontent is the JSON text of one websocket message.
     */
    public static class MessageBean {
        private String msgcontent;

        public String getMsgcontent() {
            return msgcontent;
        }
    }
}
