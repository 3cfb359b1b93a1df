package app.upload

import java.io.File

/** A stored picture to send, with the codes of its tag, category and sub-category. */
class UploadFile(val name: String, val tag: Int, val category: Int, val subCategory: Int, val file: File)
