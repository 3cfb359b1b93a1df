/*
 * Unpacks an IntArray of results into named fields, each read once when the object is built and
 * never updated afterwards. Slot 0 is the flag, slots 1 to 18 are kept as Int, and slots 19 to 35
 * are converted to Float. The array needs at least 36 entries: a shorter one throws
 * ArrayIndexOutOfBoundsException from the constructor, and entries past index 35 are ignored.
 */
package app.network

/**
 * The native quality check's output for the previewed picture, in the order the check writes it:
 * the failed-checks flag, 18 counts, then 17 measures.
 */
class ImageQualityParams(results: IntArray) {
    val qualityFlag = results[0]
    val intMetric1 = results[1]
    val intMetric2 = results[2]
    val intMetric3 = results[3]
    val intMetric4 = results[4]
    val intMetric5 = results[5]
    val intMetric6 = results[6]
    val intMetric7 = results[7]
    val intMetric8 = results[8]
    val intMetric9 = results[9]
    val intMetric10 = results[10]
    val intMetric11 = results[11]
    val intMetric12 = results[12]
    val intMetric13 = results[13]
    val intMetric14 = results[14]
    val intMetric15 = results[15]
    val intMetric16 = results[16]
    val intMetric17 = results[17]
    val intMetric18 = results[18]
    /**
     * The measures arrive as whole numbers in the same IntArray, so toFloat only changes their
     * type and adds no fraction: 42 becomes 42.0f.
     */
    val floatMetric1 = results[19].toFloat()
    val floatMetric2 = results[20].toFloat()
    val floatMetric3 = results[21].toFloat()
    val floatMetric4 = results[22].toFloat()
    val floatMetric5 = results[23].toFloat()
    val floatMetric6 = results[24].toFloat()
    val floatMetric7 = results[25].toFloat()
    val floatMetric8 = results[26].toFloat()
    val floatMetric9 = results[27].toFloat()
    val floatMetric10 = results[28].toFloat()
    val floatMetric11 = results[29].toFloat()
    val floatMetric12 = results[30].toFloat()
    val floatMetric13 = results[31].toFloat()
    val floatMetric14 = results[32].toFloat()
    val floatMetric15 = results[33].toFloat()
    val floatMetric16 = results[34].toFloat()
    val floatMetric17 = results[35].toFloat()
}
