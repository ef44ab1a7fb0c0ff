package com.eltalin.xys.model.entry;

import com.eltalin.xys.net.entry.StatusResult;

/**
 * The server's answer to the copy text of the confirm or result page.
 */
public class MallPayResultResult extends StatusResult {

    private EvaluatePage copyWriter;

    public EvaluatePage getCopyWriter() {
        return copyWriter;
    }

    public static class EvaluatePage {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
