package com.zenvatra.infrawebs.dswsr;

import java.util.Set;

/**
 * Message contract for repository access. Mediator operations exist on DSWSR_Module but are not
 * part of this interface.
 */
public interface IDSWSRMessageService {

	/**
	 * Adds goal to repository.
	 * 
	 * @param sGoal
	 */
	public void addGoal(String sGoal);

	/**
	 * Adds ontology to repository.
	 * 
	 * @param sOnto
	 */
	public void addOntology(String sOnto);

	/**
	 * Adds web service to repository.
	 * 
	 * @param sWS
	 */
	public void addWebService(String sWS);

	/**
	 * Removes specified goal from the repository.
	 * 
	 * @param sID
	 */
	public void deleteGoal(String sID);

	/**
	 * Deletes specified ontology from repository.
	 * 
	 * @param sID
	 */
	public void deleteOntology(String sID);

	/**
	 * Deletes specified webservice from repository.
	 * 
	 * @param sID
	 */
	public void deleteWebService(String sID);

	/**
	 * Retrieves specified goal from repository.
	 * 
	 * @param id
	 */
	public String getGoal(String id);

	/**
	 * Retrieves specified ontology from repository.
	 * 
	 * @param id
	 */
	public String getOntology(String id);

	/**
	 * Retrieves specified web service from repository.
	 * 
	 * @param id
	 */
	public String getWebService(String id);

	/**
	 * Retrieves IRIs of all goals held by repository.
	 * 
	 * @return String[]
	 */
	public String[] listGoals();

	/**
	 * Retrieves IRIs of all ontologies held by repository.
	 * 
	 * @return String[]
	 */
	public String[] listOntologies();

	/**
	 * Retrieves IRIs of all webservices held by repository.
	 * 
	 * @return String[]
	 */
	public String[] listWebServices();

	/**
	 * Saves given goal to the repository, overwriting any would-be other goal
	 * with the same IRI.
	 * 
	 * @param sGoal
	 */
	public void saveGoal(String sGoal);

	/**
	 * Saves given ontology to the repository, overwriting any would-be other
	 * ontology with the same IRI.
	 * 
	 * @param sOnto
	 */
	public void saveOntology(String sOnto);

	/**
	 * Saves given web service to the repository, overwriting any would-be other
	 * web service with the same IRI.
	 * 
	 * @param sWS
	 */
	public void saveWebService(String sWS);
	
	//-------------- Method Block NFP ---------------------------------
	
	public Set getNFP(String iri);
	
	/**
	 * In DSWSR_Module this method has an empty body; calling it changes nothing.
	 */
	public void replaceNFP(String wsml);
	//-------------- End Method Block NFP -----------------------------	
	//-------------- Method Block G Model -----------------------------	

	public byte[] getGModel(String sIRI, String sLE);

	/**
	 * Reports success as a boolean. In DSWSR_Module, exceptions are caught and turned into false.
	 */
	public boolean storeGModel(String sIRI, String sLE, byte[] graphicalFile);

	public boolean removeGModel(String sIRI, String sLE);

	/**
	 * Returns a zero-length array when the entity has no logical expressions.
	 */
	public String[] listLEForEntity(String sIRI);
	
	//-------------- End Method Block G Model -------------------------	
	//-------------- Method Block dwsr --------------------------------
	
	public String createAdvertisement(String wsIRI);
	
	/**
	 * No return value. In DSWSR_Module, a parse failure is logged, then thrown as a
	 * SynchronisationException.
	 */
	public void publish(String adv);
	
	public void deleteAdvertisement(String advIRI);
	
	public String getAdvertisement(String advIRI);
	
	public String subscribe(String subscr);
	
	public void unsubscribe(String key);
	
	/**
	 * Two String parameters make this an overload of Object.notify(), not an override, so the
	 * no-argument monitor method stays separate.
	 */
	public void notify(String sAdvIRI, String sDescrIRI);
	
	//-------------- End Method Block dwsr ----------------------------
}
