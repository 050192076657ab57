// Stands in for Umeng push's ITagManager (com.umeng.umsdk is served by no registry).
package com.umeng.message.common.inter;

public interface ITagManager {

    /** Outcome of a tag change: "ok" or "fail", and how many more tags the device may take. */
    class Result {
        public String status;
        public int remain;

        public Result(String status, int remain) {
            this.status = status;
            this.remain = remain;
        }

        @Override
        public String toString() {
            return "Result{status=" + status + ", remain=" + remain + "}";
        }
    }
}
