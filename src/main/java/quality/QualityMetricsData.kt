package quality

/**
 * The native quality check's measurements of one document picture, as the quality-metrics
 * endpoint receives them.
 */
data class QualityMetricsData(
    val qualityFlag: Int,
    val intMetric1: Int,
    val intMetric2: Int,
    val intMetric3: Int,
    val intMetric4: Int,
    val intMetric5: Int,
    val intMetric6: Int,
    val intMetric7: Int,
    val intMetric8: Int,
    val intMetric9: Int,
    val intMetric10: Int,
    val intMetric11: Int,
    val intMetric12: Int,
    val intMetric13: Int,
    val intMetric14: Int,
    val intMetric15: Int,
    val intMetric16: Int,
    val intMetric17: Int,
    val intMetric18: Int,
    val floatMetric1: Float,
    val floatMetric2: Float,
    val floatMetric3: Float,
    val floatMetric4: Float,
    val floatMetric5: Float,
    val floatMetric6: Float,
    val floatMetric7: Float,
    val floatMetric8: Float,
    val floatMetric9: Float,
    val floatMetric10: Float,
    val floatMetric11: Float,
    val floatMetric12: Float,
    val floatMetric13: Float,
    val floatMetric14: Float,
    val floatMetric15: Float,
    val floatMetric16: Float,
    val floatMetric17: Float,
)
