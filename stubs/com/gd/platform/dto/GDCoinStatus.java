package com.gd.platform.dto;

/** Stand-in for the publisher SDK's stored purchase record: its order id and its (encoded) data. */
public class GDCoinStatus {
    private String statusId;
    private String statusData;

    public String getStatusId() { return statusId; }

    public void setStatusId(String statusId) { this.statusId = statusId; }

    public String getStatusData() { return statusData; }

    public void setStatusData(String statusData) { this.statusData = statusData; }
}
