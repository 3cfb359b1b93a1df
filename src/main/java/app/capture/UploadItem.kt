package app.capture

import app.upload.UploadFile

/** One entry of an upload batch. */
class UploadItem(val uploadFile: UploadFile)
