/*
 * A modal dialog shows the chosen grade, subject and paper type, and hands the choice back through
 * a callback. During construction, firstIndex turns optional preselected ids into list positions.
 * The three labels are then filled from paperConfig.supports, the subjects of the chosen support
 * and Constant.typeList at those positions. The index fields are shared state: confirm reads them
 * to build ids and labels, and within this class only clearCache changes them later, resetting
 * them to zero. Register a callback with setOnSelectListener before the user confirms.
 */
package com.nordeza.gkwxhd.paperanalysis.views

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.util.forEach

import com.nordeza.gkwxhd.paperanalysis.R
import com.nordeza.gkwxhd.paperanalysis.model.PaperConfig
import com.nordeza.gkwxhd.paperanalysis.utils.Constant
import com.nordeza.gkwxhd.paperanalysis.utils.ViewUtils
import com.nordeza.gkwxhd.paperanalysis.utils.buildCornerDp
import com.nordeza.gkwxhd.paperanalysis.utils.buildSolid
import com.nordeza.gkwxhd.paperanalysis.utils.buildStrokeDp

class PaperGradeDialog(
    val mContext: Context,
    val paperConfig: PaperConfig,
    var g:Int=-1,
    var s:Int=-1,
    var t:Int=-1
) : Dialog(mContext) {
    /**
     * Each view is looked up on first access, so the first access must come after setContentView
     * in init.
     */
    val tvGrade:TextView by lazy {findViewById(R.id.tvGrade)}
    val ivGrade: ImageView by lazy {findViewById(R.id.ivGrade)}
    val tvSubject: TextView by lazy {findViewById(R.id.tvSubject)}
    val ivSubject: ImageView by lazy {findViewById(R.id.ivSubject)}
    val tvType: TextView by lazy {findViewById(R.id.tvType)}
    val ivType: ImageView by lazy {findViewById(R.id.ivType)}
    val tvCancel: TextView by lazy { findViewById(R.id.tvCancel) }
    val tvConfirm: TextView by lazy { findViewById(R.id.tvConfirm) }
    /**
     * Stays null until setOnSelectListener is called; confirm then only dismisses.
     */
    private var onSelectListener: ((grade: Int?, gradeLabel: String?, subject: Int?, subjectLabel: String?, type: Int?, typeLabel: String) -> Unit)? = null
    /**
     * Declared before init, so these zero initializers run before firstIndex overwrites them;
     * moving init above them would undo the preselection.
     */
    var gradeIndex = 0
    var subjectIndex = 0
    var typeIndex = 0
    var originGrade: String = ""
    var originSubject: String = ""
    var originType: String = ""
  init {
      setContentView(R.layout.dialog_paper_grade)

      // Clears the window's default background so only the layout's own drawing shows.
      window?.decorView?.setBackgroundColor(Color.TRANSPARENT)

      // Must run before the labels below, which read gradeIndex, subjectIndex and typeIndex.
      firstIndex()

      tvGrade.background =
          GradientDrawable().buildStrokeDp(1f, ContextCompat.getColor(mContext, R.color.color_CFCCFF))
              .buildCornerDp(5f)
      tvSubject.background =
          GradientDrawable().buildStrokeDp(1f, ContextCompat.getColor(mContext, R.color.color_CFCCFF))
              .buildCornerDp(5f)
       tvType.background =
           GradientDrawable().buildStrokeDp(1f, ContextCompat.getColor(mContext, R.color.color_CFCCFF))
               .buildCornerDp(5f)
      tvCancel.background =
          GradientDrawable().buildCornerDp(5f).buildSolid(ContextCompat.getColor(mContext, R.color.color_EF7B67))
      tvConfirm.background =
          GradientDrawable().buildCornerDp(5f).buildSolid(ContextCompat.getColor(mContext, R.color.color_6942DC))
      setCanceledOnTouchOutside(false)

      val grades = mutableListOf<String>()

      paperConfig.supports.forEach {
          grades.add(it.name)
      }

      val currentGrades = grades.getOrNull(gradeIndex)
      tvGrade.text = currentGrades ?: ""

      val subjects = mutableListOf<String>()

     // Subjects come only from the grade at gradeIndex; if that grade is missing, the list stays
     // empty and the label is blank.
     paperConfig.supports.getOrNull(gradeIndex)?.let {
         subjects.clear()
         it.subjects.forEach {
             subjects.add(it.name)
         }
     }
      tvGrade.setOnClickListener {
         // Only flips the arrow icon; no selection changes here, and nothing in this class turns
         // it back.
         ivGrade.rotation=180f
      }
      val currentSubjects = subjects.getOrNull(subjectIndex)
      tvSubject.text = currentSubjects ?: ""

      tvSubject.setOnClickListener {
          ivSubject.rotation=180f
      }
      val types = mutableListOf<String>()

      // Appended in key order, so types[i] matches typeList.valueAt(i), the position typeIndex
      // addresses.
      Constant.typeList.forEach { i, s ->
          types.add(s)
      }
      val currentTypes = types.getOrNull(typeIndex)
      tvType.text = currentTypes ?: ""

      tvType.setOnClickListener {
          ivType.rotation=180f
      }

      tvCancel.setOnClickListener {
          dismiss()
      }
      tvConfirm.setOnClickListener {
          // Looked up with getOrNull like the labels, so an empty supports or subjects list
          // reports null ids (the callers take them as 0) instead of throwing.
          val support = paperConfig.supports.getOrNull(gradeIndex)
          // The type key and label are both taken at position typeIndex, not looked up by id.
          onSelectListener?.invoke(support?.id, support?.name, support?.subjects?.getOrNull(subjectIndex)?.id, support?.subjects?.getOrNull(subjectIndex)?.name, Constant.typeList.keyAt(typeIndex), Constant.typeList.valueAt(typeIndex))
          dismiss()
      }

       // Captured after the lists are built; originSubject is the first subject of the first
       // grade, matching the indexes clearCache resets to.
       originGrade = grades.getOrNull(0) ?: ""
       originSubject = paperConfig.supports.getOrNull(0)?.subjects?.getOrNull(0)?.name ?: ""
       originType = types.getOrNull(0) ?: ""

  }

    /**
     * Replaces any listener set earlier.
     */
    fun setOnSelectListener(block: (grade: Int?, gradeLabel: String?, subject: Int?, subjectLabel: String?, type: Int?, typeLabel: String) -> Unit) {
        onSelectListener = block
    }

    // Resolves the list positions of the preselected grade, subject and type ids
    private fun firstIndex(){
        // If any of g, s or t is negative (the default -1), all lookups are skipped and every
        // index stays 0.
        if(g>=0&&s>=0&&t>=0){
            // There is no break, so among duplicate ids the last match wins; if nothing matches,
            // gradeIndex stays 0.
            paperConfig.supports.forEachIndexed { i, paperSupport ->
                if (paperSupport.id==g)gradeIndex=i
                }
            paperConfig.supports.getOrNull(gradeIndex)?.let {
                it.subjects.forEachIndexed { i, paperSubject ->
                    if (paperSubject.id==s)subjectIndex=i
                }
            }

            // Stores a position, not a key: with keys 1, 3 and 5 and t = 3, typeIndex becomes 1.
            Constant.typeList.forEach { i, s ->
                if (i==t)typeIndex= Constant.typeList.indexOfKey(i)
            }
        }

    }
    fun clearCache(){
        // One-shot flag: clearing it means later calls do nothing until something sets clearPic
        // again.
        if(!ViewUtils.clearPic)return
        ViewUtils.clearPic=false
        gradeIndex=0
        subjectIndex=0
        typeIndex=0
        // Restores the first-entry labels; the arrow rotations are left as they are.
        tvGrade.text=originGrade
        tvSubject.text=originSubject
        tvType.text=originType
    }
}
