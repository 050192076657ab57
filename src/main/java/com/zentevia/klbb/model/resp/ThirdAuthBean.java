/*
 * Holds an agent name, an agent number and an auth flag with plain accessors; values are stored as
 * set.
 */
package com.zentevia.klbb.model.resp;

public class ThirdAuthBean {

    private String agentName;
    private String agentNo;
    /**
     * Defaults to false until setAuth(true) is called.
     */
    private boolean auth;

    public String getAgentName() {
        return agentName;
    }

    public String getAgentNo() {
        return agentNo;
    }

    public boolean isAuth() {
        return auth;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public void setAgentNo(String agentNo) {
        this.agentNo = agentNo;
    }

    public void setAuth(boolean auth) {
        this.auth = auth;
    }
}
