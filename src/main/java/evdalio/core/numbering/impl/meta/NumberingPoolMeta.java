package evdalio.core.numbering.impl.meta;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * One counter row per numbering id, or per id plus "." plus prefix value. That key must fit in 100
 * characters.
 */
@Entity
@Table(name="evdalio_numbering_pool")
public class NumberingPoolMeta implements Serializable {
	
	private String numberId;

	/**
	 * Last value issued; the generator reads null as 0. Precision 18 fits in a long.
	 */
	private Long numberPoint;

	private Timestamp updatedDate;

	/**
	 * @return the numberId
	 */
	@Id
	@Column(name="number_id",length=100)
	public String getNumberId() {
		return numberId;
	}

	/**
	 * @param numberId
	 *            the numberId to set
	 */
	public void setNumberId(String numberId) {
		this.numberId = numberId;
	}

	/**
	 * @return the numberPoint
	 */
	@Column(name="numbering_point",precision=18,scale=0)
	public Long getNumberPoint() {
		return numberPoint;
	}


	/**
	 * @param numberPoint the numberPoint to set
	 */
	public void setNumberPoint(Long numberPoint) {
		this.numberPoint = numberPoint;
	}

	/**
	 * @return the updatedDate
	 */
	@Column(name="updated_date")
	public Timestamp getUpdatedDate() {
		return updatedDate;
	}


	/**
	 * @param updatedDate the updatedDate to set
	 */
	public void setUpdatedDate(Timestamp updatedDate) {
		this.updatedDate = updatedDate;
	}

}
