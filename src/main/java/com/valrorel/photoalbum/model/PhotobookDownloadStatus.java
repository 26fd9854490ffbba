package com.valrorel.photoalbum.model;

/**
 * @Description : Represents log status for downloading photobooks.
 */

public class PhotobookDownloadStatus {

    /**
     * Times and progress are kept as Strings, so no date or number checking happens here. A
     * percentage such as "45" must be parsed before any arithmetic. There are no Gson annotations,
     * so under Gson the field names are the keys.
     */
    private String photobookPin, connectionType, status, source, startDt, updatedDt, finishedDt, downloadPercentage,
            appVersion;
    
    /**
     * Primitive ints default to 0, so an id that was never set reads as 0 and cannot be told apart
     * from a real zero id.
     */
    private int photobookDownloadId, partnerphotobookId, consumerphotobookId;
    
    /**
	 * @return the photobookDownloadId
	 */
	public int getPhotobookDownloadId() {
		return photobookDownloadId;
	}

	/**
	 * @param photobookDownloadId the photobookDownloadId to set
	 */
	public void setPhotobookDownloadId(int photobookDownloadId) {
		this.photobookDownloadId = photobookDownloadId;
	}

	/**
	 * @return the partnerphotobookId
	 */
	public int getPartnerphotobookId() {
		return partnerphotobookId;
	}

	/**
	 * @param partnerphotobookId the partnerphotobookId to set
	 */
	public void setPartnerphotobookId(int partnerphotobookId) {
		this.partnerphotobookId = partnerphotobookId;
	}

	/**
	 * @return the consumerphotobookId
	 */
	public int getConsumerphotobookId() {
		return consumerphotobookId;
	}

	/**
	 * @param consumerphotobookId the consumerphotobookId to set
	 */
	public void setConsumerphotobookId(int consumerphotobookId) {
		this.consumerphotobookId = consumerphotobookId;
	}

	public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    /**
     * @return : pin of the photobook
     */
    public String getPhotobookPin() {
        return photobookPin;
    }

    /**
     * @param photobookPin : pin of the photobook
     */
    public void setPhotobookPin(String photobookPin) {
        this.photobookPin = photobookPin;
    }

    /**
     * @return : Connection Extras(speed,type)
     */
    public String getConnectionType() {
        return connectionType;
    }

    /**
     * @param connectionType : Connection Extras(speed,type)
     */
    public void setConnectionType(String connectionType) {
        this.connectionType = connectionType;
    }

    /**
     * @return : Status of the photobook downloading
     */
    public String getStatus() {
        return status;
    }

    /**
     * @param status : Status of the photobook downloading
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * @return : Source device details
     */
    public String getSource() {
        return source;
    }

    /**
     * @param source : Source device details
     */
    public void setSource(String source) {
        this.source = source;
    }

    /**
     * @return : Started time as String
     */
    public String getStartDt() {
        return startDt;
    }

    /**
     * @param startDt : Started time as String
     */
    public void setStartDt(String startDt) {
        this.startDt = startDt;
    }

    /**
     * @return : updated time as String
     */
    public String getUpdatedDt() {
        return updatedDt;
    }

    /**
     * @param updatedDt : updated time as String
     */
    public void setUpdatedDt(String updatedDt) {
        this.updatedDt = updatedDt;
    }

    /**
     * @return : downloading finished time
     */
    public String getFinishedDt() {
        return finishedDt;
    }

    /**
     * @param finishedDt : downloading finished time
     */
    public void setFinishedDt(String finishedDt) {
        this.finishedDt = finishedDt;
    }

    /**
     * @return : percentage of completed download size
     */
    public String getDownloadPercentage() {
        return downloadPercentage;
    }

    /**
     * @param downloadPercentage : percentage of completed download size
     */
    public void setDownloadPercentage(String downloadPercentage) {
        this.downloadPercentage = downloadPercentage;
    }

}
