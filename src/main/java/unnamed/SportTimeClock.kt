package unnamed

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "sportTimeClock")
class SportTimeClock {
    /**
     * A recordId of 0 lets Room assign the id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var recordId = 0
    var startTime:Long = 0
    var endTime:Long = 0
    var clockDate = "" //打卡的日期
    var step = 0 //打卡的步数
}
