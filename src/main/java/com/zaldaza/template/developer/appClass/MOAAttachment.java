/*
 * Holds one attachment's name, extension and raw bytes. FlowAttachmentPage shows the name plus "."
 * plus the extension and hands the whole object on for download.
 */
package com.zaldaza.template.developer.appClass;

import java.io.Serializable;

/**
 * 附件: its name, extension and content.
 */
public class MOAAttachment implements Serializable {
    private static final long serialVersionUID = 1L;

    private String fileName;

    private String extension;

    private byte[] fileContent;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public byte[] getFileContent() {
        // Returns the stored array itself, so a caller's changes show up here.
        return fileContent;
    }

    public void setFileContent(byte[] fileContent) {
        this.fileContent = fileContent;
    }
}
